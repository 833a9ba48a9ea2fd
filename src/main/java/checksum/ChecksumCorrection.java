package checksum;

/**
 * CThread keeps one instance; the sentence checksum itself is checked by CThread.checksumValid.
 */
public final class ChecksumCorrection {
}
