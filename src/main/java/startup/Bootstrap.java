package startup;

/**
 * Start-up hook that BaseActivity creates with every screen; it has no work of its own.
 */
public class Bootstrap {
}
