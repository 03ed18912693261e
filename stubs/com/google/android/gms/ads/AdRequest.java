package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (an ad service is not rebuilt here): it only records the
 * test devices named.
 */
public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	final java.util.List<String> testDevices;

	AdRequest(java.util.List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {

		private final java.util.List<String> testDevices = new java.util.ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}
}
