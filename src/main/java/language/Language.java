/*
 * Immutable entry for one selectable language, holding a flag drawable id, a display name and a
 * language code key, with value-based equals, hashCode and toString.
 */
package language;

import kotlin.jvm.internal.Intrinsics;

public final class Language {
    public final int img;
    public final String name;
    public final String key;

    public Language(int img, String name, String key) {
        this.img = img;
        this.name = name;
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Language)) {
            return false;
        }
        Language other = (Language) o;
        if (img != other.img) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (img*31 + name hash)*31 + key hash; for example img=2 contributes 2*31*31 =
        // 1922. name and key must be non-null here.
        int hash = (Integer.hashCode(img) * 31 + name.hashCode()) * 31;
        return key.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "Language(img=" + img + ", name=" + name + ", key=" + key + ")";
    }
}
