// Stands in for Twitter Kit's User model (com.twitter.sdk.android, not served).
package com.twitter.sdk.android.core.models;

public class User {

    public String email;
    public String name;
    public boolean defaultProfileImage;
    public String profileImageUrl;
    public String profileImageUrlHttps;
}
