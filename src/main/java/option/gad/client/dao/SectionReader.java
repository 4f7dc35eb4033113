package option.gad.client.dao;

/**
 * Declares no members.
 */
abstract class SectionReader {

}
