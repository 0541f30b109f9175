// Stand-in for the Amazon Mobile Ads SDK: the size of a banner.
package com.amazon.device.ads;

public enum AdSize {
    SIZE_AUTO_NO_SCALE
}
