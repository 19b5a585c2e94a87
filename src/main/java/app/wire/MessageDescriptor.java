package app.wire;

public interface MessageDescriptor extends Initializable {
    int getSize();

    void writeTo(CodedOutput output) throws CodedOutput.OutputError;

    FieldSet getFieldSet();

    MessageParser getParser();
}
