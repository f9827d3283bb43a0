// Stand-in for Facebook Audience Network's Ad interface (com.facebook.ads): the ad passed to listeners.
package com.facebook.ads;

public interface Ad {
}
