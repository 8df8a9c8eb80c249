// Stand-in for the Tuya SDK's activator instance (see README): pairing tokens of the in-memory
// Cloud, and the EZ and AP activators that pair lamps with them.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

public class TuyaActivatorInstance {

    /** A new token that binds into the home, for the logged-in user. */
    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        if (Cloud.home(homeId, callback::onFailure) != null) {
            // Tokens here never expire, while the cloud's lapse after some time.
            String token = Long.toHexString(Cloud.random.nextLong());
            Cloud.tokens.put(token, homeId);
            Cloud.newestTokens.put(Cloud.user.getUid(), token);
            callback.onSuccess(token);
        }
    }

    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return new EzActivator(builder);
    }

    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        return new ApActivator(builder);
    }
}
