/*
 * One code and name choice for the region, school and specialty pickers; AreaListParser turns a
 * JSON array into a list of these.
 */
package com.jallaza.moonship.model;

/**
 * 地区/学校/专业 选择项
 */
public class Area {

    private String Code;   // 累积编码(省3位,市6位,学校9位,专业12位)
    private String Name;   // 名称

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
