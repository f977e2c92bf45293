/*
 * Data holder for a ranking board: its type and a list of top entries, each with id, name and head
 * image URL. Accessors read and write fields directly, with no checks.
 */
package com.belvotia.entity;

import java.util.List;

public class ActivityTopEntity {
    /**
     * 0 popularity, 1 professional
     */
    private int type;
    /**
     * Null until setPhbTopList is called.
     */
    private List<PhbTopENtity> phbTopList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PhbTopENtity> getPhbTopList() {
        return phbTopList;
    }

    public void setPhbTopList(List<PhbTopENtity> phbTopList) {
        this.phbTopList = phbTopList;
    }

    /**
     * One ranking entry; its fields start as 0 and null until set.
     */
    public static class PhbTopENtity {
        private int id;
        private String name;
        private String headUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }
}
