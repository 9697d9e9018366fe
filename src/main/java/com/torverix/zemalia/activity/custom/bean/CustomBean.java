/*
 * greenDAO entity for one saved custom entry: the generated DAO stores name and cusListStr as text
 * columns under an autoincrement key.
 */
package com.torverix.zemalia.activity.custom.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CustomBean {
    /**
     * Stays null until greenDAO inserts the row and writes back the new key; a null id makes
     * insert assign one.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String cusListStr;

    public CustomBean(Long id, String name, String cusListStr) {
        this.id = id;
        this.name = name;
        this.cusListStr = cusListStr;
    }

    public CustomBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCusListStr() {
        return this.cusListStr;
    }

    public void setCusListStr(String cusListStr) {
        this.cusListStr = cusListStr;
    }
}
