package kotlin.jvm.internal;

import dagger.internal.Factory;
import javax.inject.Provider;
import life.ongo.android.app.utils.file.FileUtil;

/**
 * The component's factory for the storage helper, which is the app's file store.
 */
public final class t_2 implements Factory<FileUtil> {
    private final Provider<FileUtil> fileStoreProvider;

    public t_2(Provider<FileUtil> fileStoreProvider) {
        this.fileStoreProvider = fileStoreProvider;
    }

    @Override
    public FileUtil get() {
        return fileStoreProvider.get();
    }
}
