/*
 * Client-side Binder proxy that sends each auth request to the remote service as one synchronous
 * transaction. Every request method follows the same order: newRequestParcel writes the interface
 * token, the arguments are written in a fixed order, the callback binder is written last, and
 * transactChecked sends the parcel under a fixed code for that method. The remote side reads
 * arguments in the same order, so reordering writes or changing a code breaks that call. Replies
 * do not come back as return values; they reach the callback object passed in each request.
 */
package auth.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ia.c_2;
import ia.w_2;
import app.loader.d0_2;
import app.loader.f0_2;
import app.loader.g0_2;
import app.loader.i0_2;
import app.loader.l0_2;
import app.loader.m0_2;
import app.loader.o0_2;
import app.loader.o1_2;
import app.loader.p0_2;
import app.loader.r0_2;

public final class AuthServiceProxy implements AuthService, IInterface {
    /**
     * Binder of the remote service. Every transaction goes through it, and asBinder returns it
     * unchanged.
     */
    public final IBinder remote;

    public AuthServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * By Binder convention the receiving side checks this token before it reads anything else, so
     * it must be written first.
     */
    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.firebase.auth.api.internal.IFirebaseAuthService");
        return parcel;
    }

    /**
     * Flag 0 makes this a blocking two-way call. readException rethrows any exception the remote
     * side wrote into the reply. Both parcels are recycled in finally, even on failure, so callers
     * must not touch data after this call. Any throwable, including RemoteException, leaves
     * unchanged through rethrowUnchecked.
     */
    public final void transactChecked(int code, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final void getUserInfo(o1_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        // The request object goes first and the callback second; every method below that takes a
        // request object uses this same layout.
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(3, parcel);
    }

    @Override
    public final void signInWithCustomToken(d0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(101, parcel);
    }

    @Override
    public final void getAccountInfo(o0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(108, parcel);
    }

    @Override
    public final void updateProfile(r0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(123, parcel);
    }

    @Override
    public final void fetchProvidersForEmail(String email, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        // Plain string arguments are written directly with writeString rather than through the
        // request helper.
        parcel.writeString(email);
        l0_2.b(parcel, callback);
        transactChecked(1, parcel);
    }

    @Override
    public final void signInWithPhone(String phoneNumber, w_2 phoneCredential, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        // The phone number is written before the credential, which is the order the remote side
        // reads them.
        parcel.writeString(phoneNumber);
        l0_2.c(parcel, phoneCredential);
        l0_2.b(parcel, callback);
        transactChecked(24, parcel);
    }

    @Override
    public final void sendPasswordReset(g0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(112, parcel);
    }

    @Override
    public final void verifyPasswordResetCode(String code, String newPassword, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        // The code is written first and the new password second.
        parcel.writeString(code);
        parcel.writeString(newPassword);
        l0_2.b(parcel, callback);
        transactChecked(8, parcel);
    }

    @Override
    public final void linkWithCredential(p0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(129, parcel);
    }

    @Override
    public final void reauthenticateWithEmail(c_2 credential, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, credential);
        l0_2.b(parcel, callback);
        transactChecked(29, parcel);
    }

    @Override
    public final void deleteAccount(f0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(111, parcel);
    }

    @Override
    public final void sendEmailLink(i0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(124, parcel);
    }

    @Override
    public final void unlinkProvider(m0_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(103, parcel);
    }

    @Override
    public final void signUpWithEmail(String email, String password, String extra, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        // writeString accepts null, so a null extra is still sent as a null string in third place.
        parcel.writeString(email);
        parcel.writeString(password);
        parcel.writeString(extra);
        l0_2.b(parcel, callback);
        transactChecked(11, parcel);
    }

    @Override
    public final void signInWithIdp(String token, o1_2 request, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        // The token string comes before the request object.
        parcel.writeString(token);
        l0_2.c(parcel, request);
        l0_2.b(parcel, callback);
        transactChecked(12, parcel);
    }

    @Override
    public final void verifyPhoneNumber(w_2 phoneCredential, AuthServiceCallbacks callback) {
        Parcel parcel = newRequestParcel();
        l0_2.c(parcel, phoneCredential);
        l0_2.b(parcel, callback);
        transactChecked(23, parcel);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is not checked at run time, so any throwable passes through as it is. Callers
        // write throw rethrowUnchecked(...) so the compiler sees that path end, although this
        // method never returns.
        throw (T) thrown;
    }
}
