/*
 * Sends a request Bundle to the install referrer binder service and reads back an optional Bundle.
 * It writes the interface token and the Bundle into a Parcel, then runs transaction 1.
 */
package install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import parcel.ParcelHelper;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {
    public final IBinder binder;

    public InstallReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int flag = ParcelHelper.FLAG;
        // The 1 marks that a non-null Bundle follows, the same convention the reply is checked
        // with below.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        Parcel obtain2 = Parcel.obtain();
        try {
            this.binder.transact(1, obtain, obtain2, 0);
            // readException rethrows any exception the remote side wrote into the reply.
            obtain2.readException();
        } catch (RuntimeException | RemoteException e) {
            obtain2.recycle();
            throw e;
        } finally {
            obtain.recycle();
        }
        // A zero marker means the service returned no Bundle, so null is returned.
        Bundle bundle2 = obtain2.readInt() != 0 ? Bundle.CREATOR.createFromParcel(obtain2) : null;
        obtain2.recycle();
        return bundle2;
    }
}
