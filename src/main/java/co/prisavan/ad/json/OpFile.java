package co.prisavan.ad.json;

/**
 * op_file_en: where the op info file is, and its version.
 */
public class OpFile {

    public int op_version;

    public int market;

    public String url;

}
