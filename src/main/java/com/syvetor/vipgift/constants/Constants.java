/*
 * Holds build values that are computed once, from decrypted strings, when the Build interface is
 * first initialized.
 */
package com.syvetor.vipgift.constants;

import com.syvetor.vipgift.StringCipher;

public interface Constants {

    interface Build {
        String appKey = StringCipher.decrypt(new byte[]{}, new byte[]{});
        // Decoded version number offset by 100000
        int versionCode = Integer.parseInt(StringCipher.decrypt(new byte[]{}, new byte[]{})) + 100000;
    }
}
