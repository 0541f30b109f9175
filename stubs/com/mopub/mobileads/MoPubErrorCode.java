// Stand-in for the MoPub SDK: why a custom event failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    INTERNAL_ERROR, SERVER_ERROR, NETWORK_TIMEOUT, ADAPTER_CONFIGURATION_ERROR, UNSPECIFIED
}
