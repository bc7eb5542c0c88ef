package com.bratero.photoframesapp.EditorPlugin;

/**
 * What a selected view is: a text, a free-style photo, a frame-editor user photo or a sticker.
 */
public enum ViewType {
    /**
     * Text and Sticker report TEXT and STICKER from getViewType.
     */
    TEXT,
    IMAGE,
    USER_IMAGE,
    STICKER
}
