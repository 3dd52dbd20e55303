package api

/** The app's Retrofit services in one place: the receiver of every request block. */
class ApiScope(
    val appApi: AppApi,
    val userApi: UserApi,
    val channel: Channel,
    val ticketApi: TicketApi,
    val speechApi: SpeechApi,
    val articleApi: ArticleApi,
    val chatApi: ChatApi,
    val postApi: PostApi,
    val travelApi: TravelApi,
    val surveyApi: SurveyApi,
    val placeApi: PlaceApi,
)
