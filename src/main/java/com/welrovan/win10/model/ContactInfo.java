/*
 * A contact's display name and phone number, both kept as text.
 */
package com.welrovan.win10.model;

/** A phone contact shown in the people flyout. */
public class ContactInfo {

    public String name;
    public String number;

    public ContactInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
