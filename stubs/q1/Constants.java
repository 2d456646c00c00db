// Stand-in for the media library's constants: the nil UUID, used for common PSSH data, sorts last.
package q1;

import java.util.UUID;

public final class Constants {
    public static final UUID SORTED_LAST_UUID = new UUID(0L, 0L);
}
