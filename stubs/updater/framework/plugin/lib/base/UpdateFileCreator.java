/*
 * Stand-in for the update library, which no registry serves: the called members only.
 */
package updater.framework.plugin.lib.base;

import java.io.File;

import updater.framework.plugin.lib.model.UpdateEntity;

// 创建更新包的下载文件与临时文件
public abstract class UpdateFileCreator {

    public abstract File createDownloadFile(UpdateEntity entity);

    public abstract File createTempFile(UpdateEntity entity);
}
