package app.wire;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.ebook.binding.BookHost;
import app.ebook.binding.Columns;
import app.ebook.binding.Database;
import app.ebook.binding.EventSender;
import app.ebook.binding.Heartbeat;
import app.ebook.binding.MainTask;
import app.ebook.binding.Preference;
import app.ebook.binding.Session;
import app.ebook.binding.SessionTask;
import app.ebook.binding.Timer;
import app.ebook.binding.UploadService;
import app.ebook.binding.Uploader;
import app.internal.ServiceCallback;
import app.time.WallClock;

public final class DispatchTask
        implements Runnable {

    public final Object argument;
    public final Object target;
    public final int kind;

    public DispatchTask(ActionQueue actionqueue, ActionRequest actionrequest)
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
                synchronized (target) {
                    try {
                        Database database = ((BookHost) argument).getDatabase();
                        Session session = ((BookHost) argument).getSession();
                        session.open();
                        ((AtomicReference) target).set(database.query(session.id, Columns.ID_COLUMN));
                    } finally {
                        ((AtomicReference) target).notify();
                    }
                    break;
                }

            case 2:
                AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) this.argument;
                dynamiteService.a.t().k0((ServiceCallback) this.target, dynamiteService.a.B());
                break;

            default:
                UploadService service = (UploadService) argument;

                service.app.executor().assertRunning();

                EventSender eventSender = new EventSender(service);
                eventSender.initialize();
                service.eventSender = eventSender;

                service.app.metadata.startTime = service.startTime;

                MainTask mainTask = new MainTask(service);
                mainTask.initialize();
                service.mainTask = mainTask;

                Timer timer = new Timer(service);
                timer.initialize();
                service.timer = timer;

                Heartbeat heartbeat = new Heartbeat(service);
                heartbeat.initialize();
                service.heartbeat = heartbeat;

                SessionTask sessionTask = new SessionTask(service);
                sessionTask.initialize();
                service.sessionTask = sessionTask;

                // Initialize uploader
                service.uploader = new Uploader(service);

                // Warn when not every upload component was initialized
                if(service.pendingComponents != service.expectedComponents) {
                    service.app.logger().log.warn("Not all upload components initialized", service.pendingComponents, service.expectedComponents);
                }

                service.initialized = true;

                service.app.executor().assertRunning();
                service.getSession().beginTransaction();

                if(service.app.settings().installTime.getValue() == 0L) {
                    Preference preference = service.app.settings().installTime;
                    Objects.requireNonNull((WallClock) service.app.clock);
                    preference.setValue(System.currentTimeMillis());
                }

                // Start uploading
                service.upload();

        }
    }

    public DispatchTask(Object argument, Object target, int kind)
    {
       this.kind = kind;
       this.argument = argument;
       this.target = target;
    }
}
