// Stand-in for Play services' SmsRetrieverClient: startSmsRetriever() succeeds at once. The SMS itself then
// arrives as the SMS_RETRIEVED_ACTION broadcast, which the host (a test, here) sends as the system would.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    public SmsRetrieverClient(Context context) {}

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
