package com.lorvelix.components.chance.db.dao;

/* synthetic */ class FriendDAO$1 {}
