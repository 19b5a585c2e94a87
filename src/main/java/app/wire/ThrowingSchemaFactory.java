package app.wire;

public final class ThrowingSchemaFactory
    implements SchemaInfo {

    @Override
    public int getVersion() {
        throw new NoSuchMethodError();
    }

    @Override
    public boolean isEnabled() {
        throw new NoSuchMethodError();
    }

    @Override
    public MessageDescriptor getInfo() {
        throw new NoSuchMethodError();
    }
}
