package com.lorvelix.components.common.model;
