// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; a load
// reports loaded one second later on the main looper, a show reports shown, then dismissed.
package com.facebook.ads;

public interface Ad {
}
