package com.lorvelix.model;

import android.view.View;

import java.util.List;

/**
 * A card tag as the tag screens hold it. As a tag slot's view tag (type 0) it carries the tag's
 * name and id, whether it is selected (state 1) and, while selected, its title and chip views. As a
 * row of the card's tag list it is a line of texts with their tag ids (type 0), a category title
 * (type 1) or a line of images (type 2).
 */
public class TagGroup {

    private int type;
    private View view;
    private String name;
    private long id;
    private int state;
    private View titleView;
    private View containerView;
    private List<String> contents;
    private List<String> tagIds;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagName(String name) {
        setName(name);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTagId(long id) {
        setId(id);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getContainerView() {
        return containerView;
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }
}
