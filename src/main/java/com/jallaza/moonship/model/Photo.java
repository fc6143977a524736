package com.jallaza.moonship.model;

/**
 * 图片选择器中的图片
 */
public class Photo {
}
