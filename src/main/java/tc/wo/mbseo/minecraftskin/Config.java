package tc.wo.mbseo.minecraftskin;

public class Config {
    public static String DOMAIN = "http://203.0.113.1/api";
    public static String GET_DOMAIN = "http://203.0.113.2/domain.json";
    public static String SAVE_FOLDER = "minecraftSkin";
    public static String AD_TENPING_URL = "http://203.0.113.3/select_tenping.php";
    public static String PATH_SKIN_IMAGE = "skin.png";
    public static String PATH_SKIN_64_IMAGE = "skin_64.png";
    public static String PATH_SKIN_1_IMAGE = "skin_1.png";
    public static String PATH_SKIN_2_IMAGE = "skin_2.png";
    public static String PATH_SKIN_3_IMAGE = "skin_3.png";

    public static String PATH_SKIN_64_1_IMAGE = "skin_64_1.png";
    public static String PATH_SKIN_64_2_IMAGE = "skin_64_2.png";
    public static String PATH_SKIN_64_3_IMAGE = "skin_64_3.png";


    public static String PATH_SHADOW_IMAGE = "shadow.png";
    public static String PATH_SHADOW_64_IMAGE = "shadow_64.png";

    public static  int THUM_SIZE = 300;

    // 로그인
    public static String LOGIN = "/minecraft/login.php";
    // 닉네임 입력
    public static String INSERT_NICK_NAME = "/minecraft/insert_user_nickname.php";
    // 다운로드 유저 입력
    public static String INSERT_DOWNLOAD_USER = "/minecraft/insert_download_user.php";
    // 언어별 카테고리 정보 가져옴
    public static String SELECT_LANGUAGE_CATEGORY = "/minecraft/language_category_select.php";
    // 언어별 카테고리 정보에 따른 유일한 idx값 가져옴
    public static String LANGUAGE_CATEGORY_GET_IDX = "/minecraft/language_category_get_idx.php";
    // 카테고리별 게시물 목록 가져옴
    public static String SELECT_DOWNLOAD_BOARD = "/minecraft/board_select.php";
    // 게시물 상세 정보 가져옴
    public static String SELECT_DOWNLOAD_BOARD_DETAIL = "/minecraft/board_detail_select.php";
    //베스트 게시물 가져옴
    public static String SELECT_DOWNLOAD_BEST_BOARD = "/minecraft/board_best_select.php";
    // 인기 피드 가져옴
    public static String SELECT_DOWNLOAD_BOARD_POPULARITY = "/minecraft/board_popularity_select.php";
    // 좋아요 한 게시물들 가져옴
    public static String SELECT_LIKED_BOARD_SELECT = "/minecraft/liked_board_select.php";
    // 댓글단 게시물들 가져옴
    public static String SELECT_REPLIED_BOARD_SELECT = "/minecraft/replied_board_select.php";
    // 해당 아티스트 업로드 전체 보기
    public static String SELECT_ARTIST_DOWNLOAD = "/minecraft/artist_download_board_select.php";
    // 해당 아티스트 자세히 보기
    public static String SELECT_ARTIST_DETAIL = "/minecraft/artist_detail_select.php";
    // 최근 본 해당 아티스트 보기
    public static String SELECT_ARTIST_LATELY = "/minecraft/artist_lately_select.php";
    // 해당 아티스트 보기
    public static String SELECT_ARTIST = "/minecraft/artist_select.php";
    // 게시물 신고
    public static String REPORT_DOWNLOAD_BOARD = "/minecraft/board_report.php";
    // 조회수 증가
    public static String BOARD_SHOW_COUNT_UP = "/minecraft/board_shown_count_up.php";
    // 게시물 삭제
    public static String DELETE_DOWNLOAD_BOARD = "/minecraft/board_delete.php";
    // 게시물의 유저 관심 타입 세팅
    public static String INSERT_INTEREST_TYPE = "/minecraft/board_interest_insert.php";
    // 게시물 파일 업로드
    public static String UPLOAD_BOARD_FILE = "/minecraft/board_file_upload.php";
    // 게시물 데이터 저장
    public static String INSERT_DOWNLOAD_BOARD = "/minecraft/board_insert.php";
    // 게시물 데이터 저장 - 파일 업로드
    public static String INSERT_DOWNLOAD_BOARD_FILE_PATH = "/minecraft/board_insert_file_path.php";
    // 썸네일 업로드
    public static String INSERT_THUMBNAIL = "/minecraft/insert_thumbnail.php";
    // 유저 메시지 저장
    public static String INSERT_MESSAGE = "/minecraft/insert_user_message.php";
    // 게시물 댓글 신고
    public static String REPORT_BOARD_REPLY = "/minecraft/board_reply_report.php";
    // 게시물 댓글 삭제
    public static String DELETE_BOARD_REPLY = "/minecraft/board_reply_delete.php";
    // 게시물 댓글 입력
    public static String INSERT_BOARD_REPLY = "/minecraft/board_reply_insert.php";
    // 게시물 댓글 가져옴
    public static String SELECT_BOARD_REPLY = "/minecraft/board_reply_select.php";
    //공유하기용 주소
    public static String SHARE = "http://share.example/skins.php?idx=";

}
