/*
 * Supplies the Korean display text for the annunciator screens as key and text pairs covering
 * filter settings, report columns, history and online mode labels, alarm comments and error
 * messages. The class builds a single static table once, and getContents hands it to whatever
 * loads the bundle, which then finds text by key. Its keys come in the same order as the Japanese
 * table, which makes the two files easy to compare row by row.
 */
package mivinix.annunciator;

/**
 * Extends AnnRsc and overrides only getContents, so every other part of lookup is inherited.
 */
public class AnnRsc_ko extends AnnRsc
{
    /**
     * Hands back the static table itself on every call instead of a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Each row is a two-element array, key then text. UNACKED ends in a colon and a space as part
     * of its label. The 10 in MSG_THEMAXFILTERS is written into the string, so a different limit
     * means editing that row in each language file. The comma after the last row is allowed by
     * Java array initializers and adds no element.
     */
    static final Object[][] contents = {
        {"FILTERS","필터"},
       	{"SELECT_FILTERS","선택된 필터 목록"},
       	{"ALL_DEF_FILTERS","모든 정의된 필터"},
       	{"SELECTED_FILTERS","선택된 필터"},
       	{"SELECT","필터 선택"},
       	{"FILTER_NAME","필터 이름"},
    	{"DESC","설명"},
    	{"MIN_SEV","중요도 가장 낮음"},
    	{"MAX_SEV","중요도 가장 높음"},
    	{"FAMILY_PRE","패밀리"},
    	{"FIRST_ZONE","최초 영역"},
    	{"LAST_ZONE","최종 영역"},
    	{"STATION","스테이션:"},
    	{"ALL_STATIONS","모든 스테이션"},
    	{"CLASS","클래스..."},
    	{"SELECT_CLASS","클래스 선택..."},
    	{"SELECT_FIELDS","필드 선택..."},
    	{"USER_FILEDS_FILTER","사용자 필드 필터"},
    	{"USER_FIELDS_RANGE","사용자 필드 범위"},
    	{"FILTER","필터"},
    	{"COLUMNS","열"},
    	{"ITEM","항목:"},
    	{"MOVE","<- 이동 ->"},
    	{"DISPLAY","디스플레이:"},
    	{"SET_CLASS","클래스 필터 설정"},
    	{"ALARM_REPORT","경보 보고"},
    	{"SEVERITY_RANGE","중요도 범위"},
    	{"FAMILY_RANGE","패밀리 범위"},
    	{"ZONE_RANGE","영역 범위"},
    	{"START_TIME","시작 시간"},
    	{"END_TIME","끝 시간"},
    	{"ACK_TIME","수신 확인 시간"},
    	{"RELATIVE","상대"},
    	{"RELATIVE_DATE","상대 날짜"},
    	{"ABSOLUTE","절대"},
    	{"USER_STATUS","사용자 상태:"},
    	{"ALARM_PATH","경보 경로"},
    	{"BAD_ALARM","적색 경보"},
    	{"RANGE","범위"},
    	{"BAD","적색"},
    	{"INHIBIT","정지"},
    	{"LOAD_PICTURE","그림 로드"},
    	{"ACK_SELECT","수신확인 선택"},
    	{"ACK_ALL","모두 수신확인"},
    	{"FORCE_END","강제 종료"},
    	{"FILTER_LIST","필터 목록..."},
    	{"ASSIST","지원"},
    	{"REPORT","보고..."},
    	{"ONLINE_MODE","온라인 모드"},
    	{"HIS_MODE","이력 모드"},
    	{"HIS_READ_CANCLE","이력 읽기 취소"},
    	{"HISTORY","이력"},
    	{"ONLINE","온라인"},
    	{"UNACKED","수신확인하지 않음: "},
    	{"ADD_COMMENTS","설명 추가"},
    	{"ADD","추가"},
    	{"CLEAR","지우기"},
    	{"USER_NOTES","경보에 대한 사용자 설명"},
    	{"ALARM_INFO","경보 정보"},
    	{"PREV_NOTES","이전 설명"},
    	{"NEW_NOTE","새 설명"},
    	{"SET_ALARM_STATUS","경보 상태 설정"},
    	{"PROGRESS_TITLE","이력 읽는 중"},
    	{"ANN_FAIL_START", "호출 표시기를 시작할 수 없습니다. "},
    	{"ASSIST_TITLE", "경보 지원 파일"},
    	{"MSG_SELECT_ONE_ITEM", "한 항목을 선택하십시오."},
    	{"MSG_CANNOTPRINT", "이벤트 요약을 인쇄할 수 없습니다. 새로 고친 다음 다시 시도하십시오."},
    	{"MSG_EXCEEDEDNUMOFFILTER", "경고 필터의 수를 초과했습니다."},
    	{"MSG_THEMAXFILTERS", "이벤트 요약의 최대 경고 필터 수는 10입니다."},
    	{"MSG_NO_COMMENT", "경고 설명이 없습니다. 온라인 모드에서 새 설명을 만드십시오."},
    	{"MSG_COMMENT_NOHIS", "경고가 '파일에 기록' 속성과 함께 지정되었을 때만 경고 설명을 추가할 수 있습니다."},
    	{"MSG_NO_PICTURE", "이 경고에 그림 파일이 정의되지 않았습니다."},
	};   
}
