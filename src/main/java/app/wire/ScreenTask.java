package app.wire;

import android.os.RemoteException;

import app.ebook.binding.BookHost;
import app.ebook.binding.Component;
import app.ebook.binding.Reporter;
import app.ebook.binding.ScreenInfo;
import app.ebook.binding.ScreenSender;

public final class ScreenTask
implements Runnable {

    public final Object argument;
    public final Object target;
    public final int kind;

    public ScreenTask(ActionQueue actionqueue, ActionRequest actionrequest)
    {
        kind = 0;
        target = actionqueue;
        argument = actionrequest;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Action action = ((ActionQueue) target).createAction((ActionRequest) argument);
                if (action != null)
                    ((ActionQueue) target).actions.add(action);
                break;

            case 1:
                ((BookHost) argument).setFlag((Boolean) target, true);
                break;

            default:
                Reporter reporter = (Reporter) this.argument;
                ScreenSender sender = reporter.sender;
                if(sender == null) {
                    /* No screen sender is bound yet */
                    reporter.logger().log.error("Failed to send current screen to service");
                } else {
                    try {
                        /* Send current screen to the service */
                        final String pageTitle;
                        final String _class;
                        final long timestamp;
                        final String packageName;
                        if ((ScreenInfo) target == null) {
                            pageTitle = null;
                            _class = null;
                            timestamp = 0L;
                            packageName = reporter.context().getPackageName();
                        } else {
                            timestamp = (((ScreenInfo) target).timestamp);
                            pageTitle = ((((ScreenInfo) target).name));
                            _class = ((((ScreenInfo) target)._class));
                            packageName = reporter.context().getPackageName();
                        }
                        sender.sendScreen(timestamp, pageTitle, _class, packageName);
                        reporter.notifyScreenSent();
                    } catch (RemoteException e) {
                        reporter.logger().log.error("Failed to send current screen to the service", e);
                    }
                }
        }
    }

    public ScreenTask(Component component, Object target, int kind)
    {
        this.kind = kind;
        this.argument = component;
        this.target = target;
    }
}
