package com.zaltadex.mvp.model;

/**
 * A company's contact person. Company holds one; no field of it is read yet.
 */
public class ContactPerson {
}
