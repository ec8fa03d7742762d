package app.player.ui2;

// Lines of LazyValueFactory that read a library's config store (merged in by the decompiler),
// moved here unchanged. Kept out of the build.

import config.ConfigBuilder;
import config.ConfigStore;

final class LazyValueFactoryLibraryParts {
    static void read() {
                db.h_2 lazyInstance = ConfigStore.lazyInstance;
                db.h_2 defaultInstance = ConfigStore.lazyInstance;
    }
}
