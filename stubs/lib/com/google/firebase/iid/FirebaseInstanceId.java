// Stand-in for Firebase Instance ID (the push service's registration), in place of the served class: the served
// one needs an initialised FirebaseApp and Google's servers, which can't be had here. getInstanceId() answers at
// once with an id and a token made on this device for this run; a new token from the host reaches the app through
// PushNotificationService.onNewToken, as Firebase would deliver it.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String id = UUID.randomUUID().toString();
    private final String token = id + ":" + UUID.randomUUID();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override public String getId() { return id; }
            @Override public String getToken() { return token; }
        });
    }
}
