package app.bundle2;

public final class BundleCodec {
    // The kind this instance was built with.
    public final int classId;

    public BundleCodec(int i) {
        this.classId = i;
    }
}
