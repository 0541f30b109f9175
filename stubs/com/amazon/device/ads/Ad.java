// Stand-in for the Amazon Mobile Ads SDK: an ad that the SDK reports on.
package com.amazon.device.ads;

public interface Ad {
}
