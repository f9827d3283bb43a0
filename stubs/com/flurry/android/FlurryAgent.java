// Stand-in for Flurry Analytics' FlurryAgent (com.flurry.android): events go to the log only; no
// network. build() keeps the application context, from which FlurryConfig reads its values.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    static Context context;

    public static void logEvent(String eventId) {
        Log.d("FlurryAgent", eventId);
    }

    /**
     * Every option is ignored, and build keeps only the context, dropping the API key.
     */
    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        public void build(Context context, String apiKey) {
            FlurryAgent.context = context.getApplicationContext();
        }
    }
}
