/*
 * Base class for ORMLite-mapped tables: gives each row an integer primary key that the database
 * generates on insert.
 */
package com.pelvinia.dining_master.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BaseTable implements Serializable {
    private static final long serialVersionUID = 1L;
    @DatabaseField(generatedId = true)
    public int id;

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }
}
