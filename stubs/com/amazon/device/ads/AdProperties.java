// Stand-in for the Amazon Mobile Ads SDK: what a loaded ad reports of itself.
package com.amazon.device.ads;

public class AdProperties {
}
