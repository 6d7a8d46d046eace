package Q1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.manager.ConnectivityMonitor;

/** A connectivity monitor fed by a connectivity broadcast (DispatchReceiver's default kind calls onConnectivityChange()). */
public final class NetworkStateMonitor {
    private final Context context;
    private final ConnectivityMonitor.ConnectivityListener listener;
    public boolean isConnected;

    public NetworkStateMonitor(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Reads the connection state again and tells the listener when it changed. */
    public void onConnectivityChange() {
        boolean wasConnected = isConnected;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        isConnected = info != null && info.isConnected();
        if (wasConnected != isConnected) {
            listener.onConnectivityChanged(isConnected);
        }
    }
}
