package app.chart;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One creator serves many Parcelable types. The kind field picks the type, so createFromParcel and
 * newArray must agree case by case. Kind 0 backs TimePickerState.CREATOR.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Each case must read fields in the same order and with the same types as the matching writer
     * wrote them. Otherwise every later read is misaligned.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Uri uri;
        Object obj = null;
        boolean z2 = false;
        Uri uri2 = null;
        switch (this.kind) {
            case 0:
                return new TimePickerState(parcel);
            /* Kinds 1, 8 to 14 and 16 read library classes that are no public API (NestedScrollView's,
               AppCompat's and the fragment manager's saved states, StaggeredGridLayoutManager's
               span item); kinds 17 and 18 (StaggeredGridLayoutManager's state, the support
               ResultReceiver) set fields that are not public. No caller uses them: they stay as text.
            case 1:
                // The constructor consumes the superclass state first. value is the single int
                // that follows it.
                IntSavedState intState = new IntSavedState(parcel);
                intState.value = parcel.readInt();
                return intState;
            */
            case 2:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
            case 3:
                // Converts a framework MediaDescription into the compat type. A null from the
                // framework creator returns null.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence descriptionText = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    if (extras != null) {
                        extras = MediaSessionCompat.unparcelWithClassLoader(extras);
                    }
                    // The media URI can travel inside extras under its own key, and is recovered
                    // here when present.
                    if (extras != null) {
                        uri2 = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    if (uri2 != null) {
                        // A bundle holding only the URI and the null flag (size 2) stood for
                        // absent extras, so it is restored as null. Otherwise both helper keys are
                        // removed, so callers never see them.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // Without a URI in extras, the description's own media URI is used.
                    if (uri2 == null) {
                        uri = mediaDescription.getMediaUri();
                    } else {
                        uri = uri2;
                    }
                    MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(descriptionText).setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(extras).setMediaUri(uri).build();
                    // Keeps the framework object alongside the compat copy.
                    mediaDescriptionCompat.getMediaDescription();
                    return mediaDescriptionCompat;
                }
                return obj;
            case 4:
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            case 5:
                return RatingCompat.CREATOR.createFromParcel(parcel);
            case 6:
                return androidx.activity.result.ActivityResult.CREATOR.createFromParcel(parcel);
            case 7:
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The IntentSender is required, and a null throws NullPointerException. The Intent
                // that follows may be null.
                Objects.requireNonNull(readParcelable);
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                return new androidx.activity.result.IntentSenderRequest.Builder((IntentSender) readParcelable).setFillInIntent(fillInIntent).setFlags(parcel.readInt(), flagsMask).build();
            /*
            case 8:
                androidx.appcompat.widget.m_2 appCompatState = new androidx.appcompat.widget.m_2();
                appCompatState.c = parcel.readInt();
                return appCompatState;
            case 9:
                androidx.appcompat.widget.Y_2 widgetState = new androidx.appcompat.widget.Y_2(parcel);
                // The boolean is stored as a byte, and any nonzero value means true.
                if (parcel.readByte() != 0) {
                    z2 = true;
                }
                widgetState.c = z2;
                return widgetState;
            case 10:
                return new androidx.fragment.app.b_2(parcel);
            case 11:
                return new androidx.fragment.app.c_2(parcel);
            case 12:
                androidx.fragment.app.U_2 launchInfo = new androidx.fragment.app.U_2();
                launchInfo.c = parcel.readString();
                launchInfo.d = parcel.readInt();
                return launchInfo;
            case 13:
                androidx.fragment.app.Z_2 managerState = new androidx.fragment.app.Z_2();
                // Every field read below comes in this order: two string lists, a typed array, an
                // int, a string, a string list, then two typed lists.
                managerState.i = null;
                managerState.j = new ArrayList();
                managerState.o = new ArrayList();
                managerState.c = parcel.createStringArrayList();
                managerState.d = parcel.createStringArrayList();
                managerState.f = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.g = parcel.readInt();
                managerState.i = parcel.readString();
                managerState.j = parcel.createStringArrayList();
                managerState.o = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.p = parcel.createTypedArrayList(androidx.fragment.app.U_2.CREATOR);
                return managerState;
            case 14:
                return new androidx.fragment.app.c0_2(parcel);
            */
            case 15:
                // The creator reads the anchor position and offset, then from-end as an int.
                // Booleans are stored as ints, and only 1 counts as true.
                LinearLayoutManager.SavedState layoutState = LinearLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
                return layoutState;
            /*
            case 16:
                androidx.recyclerview.widget.v0_2 spanItem = new androidx.recyclerview.widget.v0_2();
                spanItem.c = parcel.readInt();
                spanItem.d = parcel.readInt();
                spanItem.g = parcel.readInt() == 1;
                // A count of zero or less leaves the array field unset and reads no array. A
                // positive count must match the length of the array the writer stored.
                int arrayLength = parcel.readInt();
                if (arrayLength > 0) {
                    int[] values = new int[arrayLength];
                    spanItem.f = values;
                    parcel.readIntArray(values);
                }
                return spanItem;
            case 17:
                androidx.recyclerview.widget.w0_2 gridState = new androidx.recyclerview.widget.w0_2();
                gridState.c = parcel.readInt();
                gridState.d = parcel.readInt();
                // Each count is stored even when it is zero. An array is allocated only for a
                // positive count.
                int firstCount = parcel.readInt();
                gridState.f = firstCount;
                if (firstCount > 0) {
                    int[] firstValues = new int[firstCount];
                    gridState.g = firstValues;
                    parcel.readIntArray(firstValues);
                }
                int secondCount = parcel.readInt();
                gridState.i = secondCount;
                if (secondCount > 0) {
                    int[] secondValues = new int[secondCount];
                    gridState.j = secondValues;
                    parcel.readIntArray(secondValues);
                }
                gridState.p = parcel.readInt() == 1;
                gridState.q = parcel.readInt() == 1;
                gridState.r = parcel.readInt() == 1;
                // The list is read with the class loader of v0_2, so its items can be recreated.
                gridState.o = parcel.readArrayList(androidx.recyclerview.widget.v0_2.class.getClassLoader());
                return gridState;
            case 18:
                ResultCallbackHolder holder = new ResultCallbackHolder();
                // A null binder leaves the callback null.
                IBinder readStrongBinder = parcel.readStrongBinder();
                int transactionCode = ResultCallbackStub.transactionCode;
                ResultCallback callback = null;
                if (readStrongBinder != null) {
                    // Within the same process, the binder returns the local object directly.
                    // Otherwise, calls go through a proxy that wraps the remote binder.
                    IInterface localInterface = readStrongBinder.queryLocalInterface(ResultCallback.DESCRIPTOR);
                    if (localInterface != null && (localInterface instanceof ResultCallback)) {
                        callback = (ResultCallback) localInterface;
                    } else {
                        ResultCallbackProxy proxy = new ResultCallbackProxy();
                        proxy.remote = readStrongBinder;
                        callback = proxy;
                    }
                }
                holder.callback = callback;
                return holder;
            */
            // Any kind not listed above falls back to ParcelImpl.
            default:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new TimePickerState[size];
            /* The library kinds left out, as in createFromParcel.
            case 1:
                return new IntSavedState[size];
            */
            case 2:
                return new MediaBrowserCompat.MediaItem[size];
            case 3:
                return new MediaDescriptionCompat[size];
            case 4:
                return new MediaMetadataCompat[size];
            case 5:
                return new RatingCompat[size];
            case 6:
                return new androidx.activity.result.ActivityResult[size];
            case 7:
                return new androidx.activity.result.IntentSenderRequest[size];
            /*
            case 8:
                return new androidx.appcompat.widget.m_2[size];
            case 9:
                return new androidx.appcompat.widget.Y_2[size];
            case 10:
                return new androidx.fragment.app.b_2[size];
            case 11:
                return new androidx.fragment.app.c_2[size];
            case 12:
                return new androidx.fragment.app.U_2[size];
            case 13:
                return new androidx.fragment.app.Z_2[size];
            case 14:
                return new androidx.fragment.app.c0_2[size];
            */
            case 15:
                return new LinearLayoutManager.SavedState[size];
            /*
            case 16:
                return new androidx.recyclerview.widget.v0_2[size];
            case 17:
                return new androidx.recyclerview.widget.w0_2[size];
            case 18:
                return new ResultCallbackHolder[size];
            */
            default:
                return new ParcelImpl[size];
        }
    }
}
