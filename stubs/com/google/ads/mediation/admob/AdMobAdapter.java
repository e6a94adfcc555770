/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not
 * rebuilt, so this only lets the app's own code run. No ad is ever fetched or shown.
 */
package com.google.ads.mediation.admob;

/** The adapter class that network extras are keyed by. */
public class AdMobAdapter {
}
