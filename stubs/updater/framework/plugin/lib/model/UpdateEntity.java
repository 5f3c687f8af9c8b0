/*
 * Stand-in for the update library, which no registry serves: the called members only.
 */
package updater.framework.plugin.lib.model;

// 一次更新的信息
public class UpdateEntity {

    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
