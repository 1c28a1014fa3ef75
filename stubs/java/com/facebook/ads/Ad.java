// Stand-in for Facebook Audience Network (see AdSettings).
package com.facebook.ads;

public interface Ad {
}
