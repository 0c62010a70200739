package unnamed;

/**
 * Options handed to ByteArrayCodedInputReader's five-argument constructor; they have no effect
 * there.
 */
public final class ReaderFlags {
}
