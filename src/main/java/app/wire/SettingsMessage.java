package app.wire;

import java.util.Objects;

public final class SettingsMessage extends GeneratedMessage<SettingsMessage, SettingsMessage.Builder>
        implements Initializable {

    public static final class Builder extends
            GeneratedMessage.BuilderBase<SettingsMessage, SettingsMessage.Builder> implements
            Initializable {
        public Builder(AccessTag tag) {
            super(SettingsMessage.defaultInstance());
        }

        public Builder() {
            super(SettingsMessage.defaultInstance());
        }

    }

    private int bitField;
    private int maxRows;
    private int batchSize;
    private int timeoutMillis;
    private int retryCount;
    private int bufferSize;
    private String name_ = "";

    public static void setName(SettingsMessage message, String value) {
        Objects.requireNonNull(message);
        Objects.requireNonNull(value);
        message.bitField |= 0x1;
        message.name_ = value;
    }

    public static void setTimeoutMillis(SettingsMessage message, int value) {
        message.bitField |= 0x8;
        message.timeoutMillis = value;
    }

    public static void setBatchSize(SettingsMessage message, int value) {
        message.bitField |= 0x10;
        message.batchSize = value;
    }

    public static void setMaxRows(SettingsMessage message, int value) {
        message.bitField |= 0x20;
        message.maxRows = value;
    }

    public final boolean hasBatchSize() {
        return (bitField & 0x10) != 0;
    }

    private static final SettingsMessage DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<SettingsMessage> settings = PARSER;
                if (settings == null) {
                    synchronized (SettingsMessage.class) {
                        settings = PARSER;
                        if (settings == null) {
                            settings = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = settings;
                        }
                    }
                }
                return settings;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        return (SettingsMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        SettingsMessage collector = new SettingsMessage();
        DEFAULT_INSTANCE = collector;
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, collector);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SettingsMessage> PARSER;

    public static SettingsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
