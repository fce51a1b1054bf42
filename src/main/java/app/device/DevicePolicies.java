package app.device;

import integration.Policy;

/**
 * defaultPolicy is also the only entry in policies, so both refer to one object.
 */
public abstract class DevicePolicies {
	public static final Policy defaultPolicy;
	public static final Policy[] policies;

	static {
		defaultPolicy = new Policy();
		policies = new Policy[]{defaultPolicy};
	}

}
