/*
 * Callbacks that report runtime permission results: granted, or the denied list.
 */
package sdk.gartator.com.bluetoothlibrary.Permission;

import java.util.List;

public interface PermissionListener {

    public void granted();
    public void denied(List<String> deniedPermissionlist);
}
