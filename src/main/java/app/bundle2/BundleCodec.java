package app.bundle2;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.compose.ui.text.input.b0_2;

import app.callbacks.AppDatabase;
import app.encoding.JsonSchema;
import app.json.JsonAdapters;
import app.media.Cues;
import app.sync.TransactionHelper;
import app.util.Assertions;
import app.util.BundleUtil;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.concurrent.p_2;

import java.io.IOException;
import java.util.List;

public final class BundleCodec implements AppDatabase.Transformer, Bundleable.Creator, JsonAdapters.Reader {
    // Selects which of the implementations this instance runs in fromBundle.
    public final int classId;

    public BundleCodec(int i) {
        this.classId = i;
    }

    @Override // app.callbacks.AppDatabase.Transformer
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        TransactionHelper transactionHelper = AppDatabase.TRANSACTION_HELPER;
        // Always throws, so apply never returns; the incoming throwable is kept as the cause.
        throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.classId) {
            // Any classId other than 2 decodes Cues. Duplicate cue keys make
            // ImmutableMap.Builder.build throw.
            default:
                b0_2 listCreator = Cues.Cue.CREATOR;
                Cues cues = Cues.EMPTY;
                // Integer.toString(0, 36) is "0". A missing list falls back to an empty list,
                // giving Cues with no entries.
                List list = BundleUtil.fromBundleNullableList(listCreator, bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of());
                ImmutableMap.Builder builder = new ImmutableMap.Builder<>();
                for (int i = 0; i < list.size(); i++) {
                    Cues.Cue cue = (Cues.Cue) list.get(i);
                    builder.put(cue.key, cue);
                }
                return new Cues(builder.build());
            case 2:
                // Only bundles whose type field is 2 are accepted here.
                Assertions.checkArgument(bundle.getInt(StarRating.keyForField(0), -1) == 2);
                int i = bundle.getInt(StarRating.keyForField(1), 5);
                float f = bundle.getFloat(StarRating.keyForField(2), -1.0f);
                // -1 is the sentinel for no rating given, so it builds an unrated StarRating with
                // just the maximum (default 5).
                return f == -1.0f ? new StarRating(i) : new StarRating(i, f);
        }
    }

    @Override // app.json.JsonAdapters.Reader
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        JsonSchema jsonSchema = JsonAdapters.SCHEMA;
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    // Unknown keys are skipped so extra fields don't break parsing.
                    jsonReader.skipValue();
                } else {
                    // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException.
                    byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    bArr = decode;
                    if (decode == null) {
                        throw new NullPointerException("Null contents");
                    }
                }
            } else {
                String nextString = jsonReader.nextString();
                str = nextString;
                if (nextString == null) {
                    throw new NullPointerException("Null filename");
                }
            }
        }
        jsonReader.endObject();
        // Names of absent fields are collected, each with a leading space, so one exception can
        // report all of them.
        String str2 = "";
        if (str == null) {
            str2 = " filename";
        }
        if (bArr == null) {
            str2 = p_2.f(str2, " contents");
        }
        if (!str2.isEmpty()) {
            throw new IllegalStateException(p_2.f("Missing required properties:", str2));
        }
        return new com.google.firebase.crashlytics.internal.model.f(str, bArr);
    }
}
