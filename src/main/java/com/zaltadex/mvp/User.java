/*
 * Gson target for the account object in server replies, filled by reflection from the
 * SerializedName keys and only read back, since no setters exist. Its flags are strings while
 * UserProfile keeps the three roles as booleans, so code filling a profile from it has to convert
 * them.
 */
package com.zaltadex.mvp;

import com.google.gson.annotations.SerializedName;

/**
 * The account as the server sends it. The flags are strings, "1" meaning set.
 */
public class User {

    /**
     * Stays 0 when the key is absent, as Gson leaves the int default.
     */
    @SerializedName("id")
    private int id;

    /**
     * The token the other requests send, as a query parameter or inside a body object.
     */
    @SerializedName("api_token")
    private String token;

    @SerializedName("email")
    private String email;

    @SerializedName("email_verified")
    private String emailVerified;

    @SerializedName("importer")
    private String importer;

    @SerializedName("exporter")
    private String exporter;

    @SerializedName("service_provider")
    private String serviceProvider;

    @SerializedName("name")
    private String name;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("phone")
    private String phone;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getImporter() {
        return importer;
    }

    public String getExporter() {
        return exporter;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }
}
