// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. MediaEntity: an entity of a tweet; the project only holds lists of them.
package com.twitter.sdk.android.core.models;

public class MediaEntity {
}
